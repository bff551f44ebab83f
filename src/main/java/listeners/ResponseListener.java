package listeners;

public interface ResponseListener extends callbacks.ResponseListener {
}
