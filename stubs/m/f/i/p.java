/* Stand-in for RxHttp's GET request builder in its shortened form: p.n(path), then d(key, value). */
package m.f.i;

public class p extends r {
    private p(String path) {
        super(path);
    }

    public static p n(String path) {
        return new p(path);
    }

    /** Adds a query parameter; a null value is left out. */
    public p d(String key, Object value) {
        if (value != null) {
            url.addQueryParameter(key, String.valueOf(value));
        }
        return this;
    }
}
