// Stand-in for the owner of a task queue (the type a queue helper is made for).
package k9;

public final class a_2 {
}
