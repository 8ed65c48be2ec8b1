package mx.gob.fennebex.sej.profesional.services;

public interface AsyncResponse {
	/**
	 * Implementers receive metodo2, url and output together in one processFinish call.
	 */
	void processFinish(String metodo2, String url, String output);
}
