/*
 * Declares no members of its own; it only extends OnServiceResultListener under another name.
 */
package unnamed;

public interface HttpListener extends OnServiceResultListener {
}
