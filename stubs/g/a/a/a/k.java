package g.a.a.a;

/**
 * Part of the stand-in for a first-run tutorial overlay library: a sequence's settings. a is the
 * delay in ms before each item shows; e, when true, lays the overlay over the whole window,
 * navigation bar included, instead of the content area.
 */
public class k {
    public long a;
    public Boolean e = Boolean.FALSE;
}
