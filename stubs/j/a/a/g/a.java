/* Stand-in for RxJava's Observer in its shortened form: d is onNext. */
package j.a.a.g;

public interface a<T> {
    void d(T value);

    void onError(Throwable e);

    void onComplete();
}
