package h4;

/** Stand-in for Play services' shrunken wrapper of a map-ready callback a. */
public class f_2 {
    public final c_2 a;

    public f_2(c_2 a) {
        this.a = a;
    }
}
