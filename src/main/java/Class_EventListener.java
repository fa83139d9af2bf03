/**
 * Receives an event code with an optional payload object.
 */
public interface Class_EventListener
{
    /**
     * The meaning of data depends on code, so receivers must cast it to match.
     */
    void onEvent(final int code, final Object data);
}
