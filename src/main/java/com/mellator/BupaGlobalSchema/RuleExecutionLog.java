package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * Represents information related to the execution of the current rule session.
 *
 */
public class RuleExecutionLog
{
	/**
	 * Indicates whether errors occurred during the rule session.
	 */
	public boolean HasErrors = false;
	
	/**
	 * Informational messages from the rule session.
	 */
	public ArrayList<String> Messages = new ArrayList<String>();
	
	/**
	 * Any system exceptions thrown during the execution of the rules.
	 */
	public ArrayList<EngineException> RuntimeErrors = new ArrayList<EngineException>();

	/**
	 * Starts true; only the setter changes it.
	 */
	private boolean active = true;
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
