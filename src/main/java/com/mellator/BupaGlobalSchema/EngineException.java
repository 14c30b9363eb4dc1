package com.mellator.BupaGlobalSchema;

/**
 * Unchecked exception that carries an error code next to its message.
 */
public class EngineException extends RuntimeException {
		
	public String ErrorCode;

	/**
	 * Creates a new instance from the specified error code and error message.
	 * 
	 * @param errorCode the error code
	 * @param message the error message
	 */
	public EngineException(String errorCode, String message)
	{
		super(message);
		ErrorCode = errorCode;
	}

	/**
	 * Instantiates a new engine exception with the specified error code, message, and 
	 * inner exception.
	 * @param errorCode the error code
	 * @param message the message
	 * @param inner the inner exception
	 */
	public EngineException(String errorCode, String message, RuntimeException inner)
	{
		// The inner exception must be unchecked.
		super(message, inner);
		ErrorCode = errorCode;
	}
}
