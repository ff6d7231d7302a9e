package j4;

/** Stand-in for Play services' BitmapDescriptor: a wraps what the descriptor factory made. */
public class a {
    public final z3.b_2 a;

    public a(z3.b_2 a) {
        this.a = a;
    }
}
