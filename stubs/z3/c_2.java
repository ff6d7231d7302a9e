package z3;

/** Stand-in for Play services' shrunken lifecycle delegate type (a map fragment's delegate). */
public interface c_2 {
}
