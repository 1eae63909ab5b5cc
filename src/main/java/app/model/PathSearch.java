/*
 * Per-station search nodes held in a static map by id. Each node starts at infinite distance,
 * points to its predecessor, and orders by distance through compareTo.
 */
package app.model;

import java.util.HashMap;

public class PathSearch {
    public static class Node implements Comparable {
        public Node previous;
        public double distance = Double.POSITIVE_INFINITY;
        public final int id;

        @Override
        public int compareTo(Object o) {
            Node n2 = (Node) o;
            return Double.compare(this.distance, n2.distance);
        }

        public Node(int id) {
            this.id = id;
        }

        public String toString() {
            return String.valueOf(this.id);
        }
    }

    public static HashMap<Integer, Node> nodes = new HashMap<Integer, Node>();
}
