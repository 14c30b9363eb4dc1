package com.mellator.BupaGlobalSchema;

/**
 * Thrown when a rule pass ends with logged errors; the message is the first runtime error's.
 */
public class ExecutionException extends RuntimeException
{
	private RuleExecutionLog log;

	/**
	 * Creates a new instance of an ExecutionException.
	 * @param rel the execution log holding the runtime errors
	 */
	public ExecutionException(RuleExecutionLog rel)
	{
		// The log must hold at least one runtime error, or the constructor throws
		// IndexOutOfBoundsException.
		super(rel.RuntimeErrors.get(0).getMessage());
		log = rel;
	}

	/**
	 * Gets a RuleExecutionLog that contains a complete execution history for the session.
	 */
	public RuleExecutionLog getLog()
	{
		return log;
	}
}
