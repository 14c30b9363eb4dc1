package com.mellator.BupaGlobalSchema;

/*
* This class is an entry for SDK and can be used to:
* 1)	Create a RuleSession object
* 2)	And get the version of current SDK runtime
*
*/
public class RuleSessionManager {
	/**
	 * Creates a RuleSession object. The application developer shall use this RuleSession object 
	 * to execute the rules. 
	 * @return RuleSession The newly created RuleSession
	 */
	public static RuleSession createRuleSession()
	{
		// Each session gets its own engine and a newly built schema.
		RuleEngine runtime = new RuleEngine(new SchemaDefinition());
		return new RuleSession(runtime);
	}
	
	/**
	 * Gets the version of the SDK runtime.
	 * 
	 * @return String representing the version
	 */
	public static String getVersion()
	{
		// Fixed string; not read from the build.
		return "5.5.0.0";
	}
	
}
