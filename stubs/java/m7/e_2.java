// Stand-in for sqflite's queued database task: the work it runs.
package m7;

public final class e_2 {
    public final Runnable b;

    public e_2(Runnable work) {
        b = work;
    }
}
