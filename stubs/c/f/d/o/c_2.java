package c.f.d.o;

/**
 * Stand-in for the pending dynamic link data of a shut-down service: field a holds the link.
 */
public class c_2 {
    public final c.f.d.o.e.a_2 a;

    public c_2(c.f.d.o.e.a_2 a) {
        this.a = a;
    }
}
