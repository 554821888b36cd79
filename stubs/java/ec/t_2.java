// Stand-in for the HTTP library's protocol versions.
package ec;

public enum t_2 {
    HTTP_1_0,
    HTTP_1_1
}
