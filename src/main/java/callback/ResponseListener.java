package callback;

public interface ResponseListener extends callbacks.ResponseListener {
}
