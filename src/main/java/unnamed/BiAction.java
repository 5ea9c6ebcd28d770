// A two-argument action such as a screen's content.
package unnamed;

public interface BiAction {
    Object apply(Object p1, Object p2);
}
