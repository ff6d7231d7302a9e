package h4;

/** Stand-in for Play services' OnMapReadyCallback: i is given the map once it is ready. */
public interface c_2 {
    void i(a map);
}
