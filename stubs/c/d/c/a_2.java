package c.d.c;

/**
 * Stand-in for the failure of an HTTP request library that no registry here serves: an HTTP error
 * status or an unreachable host. Field a holds the response body (null when none came back).
 */
public class a_2 extends Exception {
    public final String a;

    public a_2(String message, String body, Throwable cause) {
        super(message, cause);
        this.a = body;
    }
}
