package c.d.a;

/**
 * Stand-in for the request priority of an HTTP JSON request library that no registry here serves.
 * Only the priority its callers set is kept.
 */
public enum d_2 {
    HIGH
}
