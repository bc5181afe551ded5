/* Stand-in for RxHttp's GET request builder: RxHttp.get(path), then add(key, value). */
package rxhttp;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String path) {
        super(path);
    }

    /** Adds a query parameter; a null value is left out. */
    public RxHttpNoBodyParam add(String key, Object value) {
        if (value != null) {
            url.addQueryParameter(key, String.valueOf(value));
        }
        return this;
    }
}
