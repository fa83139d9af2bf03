/**
 * Callback contract receiving an integer event code with an accompanying data object.
 */
public interface ActionHandler
{
    void onEvent(final int code, final Object data);
}
