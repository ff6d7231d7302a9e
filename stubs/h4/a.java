package h4;

/** Stand-in for Play services' GoogleMap: a is its map delegate. */
public class a {
    public final b_2 a;

    public a(b_2 a) {
        this.a = a;
    }
}
