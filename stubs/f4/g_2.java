package f4;

/** Stand-in for Play services' shrunken marker delegate: the marker added with options a. */
public class g_2 {
    public final j4.b_2 a;

    public g_2(j4.b_2 a) {
        this.a = a;
    }
}
