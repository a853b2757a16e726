/*
 * Immutable two-value holder whose equality compares both fields null-tolerantly and whose hash
 * XORs the two field hashes.
 */
package app.core;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;
        return ObjectsCompat.equal(p.first, first) && ObjectsCompat.equal(p.second, second);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; because of XOR, (a, b) and (b, a) hash alike, and a pair of two
        // equal values hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<A, B>(a, b);
    }
}
