package f4;

/** Stand-in for Play services' shrunken bitmap-descriptor factory: r(int) wraps a drawable id. */
public class d_2 {
    public z3.b_2 r(int resourceId) {
        return new z3.b_2(resourceId);
    }
}
