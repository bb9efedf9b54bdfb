package c.f.d.o.e;

/**
 * Stand-in for the dynamic link parameters of a shut-down service: field b is the deep link.
 */
public class a_2 {
    public final String b;

    public a_2(String b) {
        this.b = b;
    }
}
