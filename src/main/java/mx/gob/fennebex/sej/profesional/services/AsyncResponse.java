package mx.gob.fennebex.sej.profesional.services;

public interface AsyncResponse {
	/**
	 * Implementers receive the reply's body (null when the request failed), the file asked for and
	 * DataGetter's first string together in one processFinish call.
	 */
	void processFinish(String output, String url, String param);
}
