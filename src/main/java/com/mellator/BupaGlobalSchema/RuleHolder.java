/*
 * Groups a type's rules with a way to run them; MemberType returns null instead of a holder.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

interface RuleHolder {

	boolean hasRules();
	void execute(EntitySession context, ExecutionContext ctx, int rule_flags);
	ArrayList<Rule> getRuleList();
	
}
