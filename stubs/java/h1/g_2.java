// Stand-in for the source a buffered helper reads from (the type it is made for).
package h1;

public final class g_2 {
}
