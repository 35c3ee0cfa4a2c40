/*
 * Generic single-method action that make applies to a target of type T.
 */
package question1;

public interface Command<T> {
    void make(T target);
}
