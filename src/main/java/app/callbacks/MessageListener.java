/*
 * Callback interface that receives a single string message.
 */
package app.callbacks;

public interface MessageListener {

    void onMessage(String message);
}
