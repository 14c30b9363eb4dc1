/*
 * Tests running rule sets through an entity with executeRuleSet, and through the session with
 * ExecuteIndependentRuleSet and CreateIndependentRuleSet. The schema's own types have no rule
 * sets, so TestTypes registers a "Pricing" type whose explicit rule set "Rules" takes an Amount
 * value and a Claim entity. Registering replaces the session's schema, so it happens before any
 * entity of that type is created. The tests cover argument checks, binding arguments to parameters
 * in order, default entities, refusal of non-explicit sets, and the release of independent
 * entities after success and after failure.
 */
package com.mellator.BupaGlobalSchema;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class RuleSetTest {

    /**
     * A null message skips the message check and compares only the error code.
     */
    private static void assertError(String code, String message, Executable call) {
        EngineException e = assertThrows(EngineException.class, call);
        assertEquals(code, e.ErrorCode);
        if (message != null) assertEquals(message, e.getMessage());
    }

    /** Records the parameter values the rule set sees when it runs. */
    private static Consumer<EntitySession> recordInto(ArrayList<Object> seen) {
        // Each run adds exactly two entries, Amount then Claim, so later assertions find run n's
        // values at indexes 2n and 2n+1.
        return c -> {
            seen.add(c.getAttributeState(c.getType().getChild("Amount")).getValue(null, 0));
            seen.add(c.getAttributeState(c.getType().getChild("Claim")).getValue(null, 0));
        };
    }

    @Test
    void checksNamesAndArguments() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Entity claim = session.CreateEntity("Claim", null);
        String nameNull = "Argument 'ruleSetName' can not be null";
        String argsNull = "Argument 'args' can not be null";
        assertError("ArgumentNullException", nameNull, () -> claim.executeRuleSet(null, new Object[0]));
        // An empty rule set name gets the same null-argument error as a null one.
        assertError("ArgumentNullException", nameNull, () -> claim.executeRuleSet("", new Object[0]));
        assertError("ArgumentNullException", argsNull, () -> claim.executeRuleSet("Rules", null));
        // Once the arguments pass their checks, Claim reports that it has no rule set by that
        // name.
        assertError("SDKErrorRulesetNotFound", "Ruleset 'Rules' was not found.", () -> claim.executeRuleSet("Rules", new Object[0]));

        assertError("ArgumentNullException", nameNull, () -> session.ExecuteIndependentRuleSet("", new Object[0]));
        assertError("ArgumentNullException", argsNull, () -> session.ExecuteIndependentRuleSet("Pricing", null));
        // Here "Pricing" has not been registered in this session, so the independent run fails
        // with not found.
        assertError("SDKErrorRulesetNotFound", null, () -> session.ExecuteIndependentRuleSet("Pricing", new Object[0]));
    }

    @Test
    void explicitRuleSetBindsItsParametersAndRuns() {
        RuleSession session = RuleSessionManager.createRuleSession();
        ArrayList<Object> seen = new ArrayList<>();
        TestTypes.register(session, TestTypes.pricing(false, recordInto(seen)));
        Entity pricing = session.CreateEntity("Pricing", null);
        Entity claim = session.CreateEntity("Claim", null);

        // Arguments bind to parameters by position: "10" goes to Amount and the Claim entity goes
        // to Claim.
        RuleExecutionLog log = pricing.executeRuleSet("Rules", new Object[] { "10", claim });
        // The value parameter is seen as the raw string, and the entity parameter as the Claim's
        // EntitySession.
        assertEquals(List.of("10", claim.getEntity()), seen);
        assertEquals("State Changed: \"Pricing:0/Claim\" set to Claim:0", log.Messages.get(0));
        assertEquals(3, log.Messages.size());
        // Binding the Claim parameter also writes the Claim's data object into the PricingData
        // field.
        assertSame(claim.getValue(), ((TestTypes.PricingData) pricing.getValue()).Claim);

        pricing.executeRuleSet("Rules", new Object[] { "11", null });
        assertEquals(List.of("11"), seen.subList(2, 3));
        // With no default, a null entity argument reaches the rule set as null (run 2, index 3).
        assertNull(seen.get(3));

        // Passing fewer arguments than parameters is refused, and the message gives both counts.
        assertError("SDKRuleSessionRulesetParameterCountMismatch", "Ruleset parameter count mismatch: got '1' but expected '2'",
                () -> pricing.executeRuleSet("Rules", new Object[] { "1" }));
    }

    @Test
    void missingEntityArgumentGetsADefaultWhenAsked() {
        RuleSession session = RuleSessionManager.createRuleSession();
        ArrayList<Object> seen = new ArrayList<>();
        TestTypes.register(session, TestTypes.pricing(true, recordInto(seen)));
        // With the default on, the null Claim argument is replaced by a newly created Claim
        // entity.
        session.CreateEntity("Pricing", null).executeRuleSet("Rules", new Object[] { "1", null });
        EntitySession created = (EntitySession) seen.get(1);
        // It is the first Claim in this session, so it is named Claim:0.
        assertEquals("Claim:0", created.getName());
        assertInstanceOf(Claim.class, created.getEntity());
        assertEquals(2, session.engine.executionLog.Messages.size());
    }

    @Test
    void nonExplicitRuleSetIsRefused() {
        RuleSession session = RuleSessionManager.createRuleSession();
        // The "Plain" type's rule set is built with explicit set to false and no parameters.
        TestTypes.register(session, new TestTypes.TestType("Plain", c -> { }, new TestTypes.Rules(false, c -> { })));
        assertError("SDKErrorNonExplicitRuleSet", "Execution of non-explicit rulesets is not supported by this method. 'Rules'",
                () -> session.CreateEntity("Plain", null).executeRuleSet("Rules", new Object[0]));
        // The independent path refuses the same non-explicit set.
        assertError("SDKErrorNonExplicitRuleSet", null, () -> session.ExecuteIndependentRuleSet("Plain", new Object[0]));
    }

    @Test
    void independentRuleSetRunsAndReleasesItsEntity() {
        RuleSession session = RuleSessionManager.createRuleSession();
        ArrayList<Object> seen = new ArrayList<>();
        TestTypes.register(session, TestTypes.pricing(true, recordInto(seen)));

        RuleExecutionLog log = session.ExecuteIndependentRuleSet("Pricing", new Object[] { "5", null });
        assertEquals("5", seen.get(0));
        assertEquals("Claim", ((Describable) ((EntitySession) seen.get(1)).getType()).getLabel());
        assertFalse(log.HasErrors);
        // The Pricing entity created for the independent run is gone from the session once the run
        // finishes.
        assertTrue(session.GetEntities().stream().noneMatch(e -> e.GetName().equals("Pricing")));

        RuleExecutor executor = session.CreateIndependentRuleSet("Pricing");
        // The executor is named Pricing:0 even after the earlier independent run.
        assertEquals("Pricing:0", executor.getName());
        assertEquals("Pricing", executor.getLabel());
        Entity claim = session.CreateEntity("Claim", null);
        executor.Execute(new Object[] { "6", claim });
        assertEquals("6", executor.GetParameterValue("Amount"));
        // GetParameterValue returns the raw value for a value parameter and an Entity wrapper for
        // an entity parameter.
        assertSame(claim.getValue(), ((Entity) executor.GetParameterValue("Claim")).getValue());
        assertError("SDKErrorRuleSetParameterNotFound", "Ruleset parameter 'Nope' was not found.", () -> executor.GetParameterValue("Nope"));
    }

    @Test
    void independentRuleSetIsReleasedWhenItFails() {
        RuleSession session = RuleSessionManager.createRuleSession();
        TestTypes.register(session, TestTypes.pricing(false, c -> { throw new EngineException("Priced", "no price"); }));
        // The EngineException thrown inside the rule set comes out as an ExecutionException that
        // keeps its message.
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> session.ExecuteIndependentRuleSet("Pricing", new Object[] { "5", null }));
        assertEquals("no price", e.getMessage());
        // The session is left with no entities, so the Pricing entity is released even when the
        // run throws; with no default, no Claim is created either.
        assertTrue(session.GetEntities().isEmpty());
    }
}
