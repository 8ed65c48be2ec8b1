package mx.gob.fennebex.sej.profesional.utils;

/**
 * All fields are compile-time constants, so callers inline them; changing one requires
 * recompiling callers.
 */
public class Config {
	//cuenta de correo
	public final static String EMAIL = "cuenta@example.com";
	public final static String PASSWORD = "YOUR_PASSWORD";
	public final static String SMTP_HOST = "localhost";
	public final static String SMTP_PORT = "2525";
	//servidor de datos
	public final static String URL = "http://localhost:8000/";
}
