/* Stand-in for Kotlin's Pair in its shortened form. */
package k;

public final class i_2 {
    public final String a;
    public final Object b;

    public i_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
