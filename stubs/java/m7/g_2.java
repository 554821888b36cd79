// Stand-in for sqflite's database worker pool: a thread that runs posted tasks.
package m7;

public interface g_2 {
    void start();

    void b(e_2 task);

    void d();
}
