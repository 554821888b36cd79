// Stand-in for the fragment library's host, handed to a task scope's completion callback.
package androidx.fragment.app;

public class r_2 {
}
