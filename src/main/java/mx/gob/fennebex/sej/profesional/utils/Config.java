package mx.gob.fennebex.sej.profesional.utils;

/**
 * Both fields are compile-time constants, so callers inline them; changing either requires
 * recompiling callers.
 */
public class Config {
	//cuenta de correo
	public final static String EMAIL = "cuenta@example.com";
	public final static String PASSWORD = "YOUR_PASSWORD";
}
