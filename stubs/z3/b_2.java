package z3;

/** Stand-in for Play services' shrunken object wrapper: carries one object, a. */
public class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
