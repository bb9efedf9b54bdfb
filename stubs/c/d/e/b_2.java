package c.d.e;

import org.json.JSONObject;

/**
 * Stand-in for the JSON response listener of an HTTP request library that no registry here serves:
 * b(...) gets the parsed answer, a(...) the failure. Both are called on the main thread.
 */
public interface b_2 {
    void b(JSONObject response);

    void a(c.d.c.a_2 error);
}
