/*
 * Tests RuleSession behaviour apart from field writes: entities created with or without a seed
 * object and numbered per type, ApplyRules running every entity, ResetSessionState, the entity
 * list, filtering of notifications and validations, and reading authoring metadata. Each test uses
 * its own session, so the per-type element-id counters start at 0. Notifications and validations
 * are added directly to the engine's lists, so the filtering is tested without running any rules.
 */
package com.mellator.BupaGlobalSchema;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SessionTest {

    /**
     * Maps entities to element ids so the order of entities can be compared as plain strings.
     */
    private static List<String> ids(ArrayList<Entity> entities) {
        return entities.stream().map(Entity::GetElementId).collect(Collectors.toList());
    }

    @Test
    void createsSessionAndGivesVersion() {
        assertNotNull(RuleSessionManager.createRuleSession());
        assertEquals("5.5.0.0", RuleSessionManager.getVersion());
    }

    @Test
    void createsEntitiesWithAndWithoutSeed() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Member member = new Member();
        Entity seeded = session.CreateEntity("Member", member);
        ISdkElement element = seeded;
        assertEquals("Member", element.GetName());
        assertEquals("Member:0", element.GetElementId());
        assertEquals("Entity", element.GetElementType());
        ISchemaElementContainer container = seeded;
        assertEquals("Gender", container.GetField("Gender").GetName());
        // A seeded entity wraps the given object itself.
        assertSame(member, seeded.getValue());
        assertTrue(seeded.IsValid());

        Entity fresh = session.CreateEntity("Claim", null);
        assertEquals("Claim:0", fresh.GetElementId());
        // Without a seed, the entity gets a new instance of the type's data class.
        assertInstanceOf(Claim.class, fresh.getValue());
        // Indexes are counted per type: Claim:0 did not move the Member count, so the second
        // Member is Member:1.
        assertEquals("Member:1", session.CreateEntity("Member", null).GetElementId());

        EngineException e = assertThrows(EngineException.class, () -> session.CreateEntity("Nope", null));
        assertEquals("SDKErrorEntityNotFound", e.ErrorCode);
        assertEquals("Entity 'Nope' was not found.", e.getMessage());
    }

    @Test
    void appliesRulesToEveryEntityAndResets() {
        RuleSession session = RuleSessionManager.createRuleSession();
        ArrayList<String> ran = new ArrayList<>();
        // The registered type's execute records the name of each entity it runs for.
        TestTypes.register(session, new TestTypes.TestType("Counted", c -> ran.add(c.getName())));
        session.CreateEntity("Counted", null);
        session.CreateEntity("Counted", null);

        RuleExecutionLog log = session.ApplyRules();
        // ApplyRules runs each entity once, in creation order.
        assertEquals(List.of("Counted:0", "Counted:1"), ran);
        assertEquals(2, log.Messages.size());
        assertEquals("--->  Rule Execution Begin  <---", log.Messages.get(0));
        // The closing message gives the elapsed time in seconds with exactly three decimals.
        assertTrue(log.Messages.get(1).matches("--->  Rule Execution Complete  <---  \\(\\d+\\.\\d{3} seconds\\)"));
        assertFalse(log.HasErrors);

        session.ResetSessionState();
        RuleExecutionLog second = session.ApplyRules();
        // After the reset, ApplyRules returns a new log holding only this run's two messages,
        // while both entities run again, bringing the count to four.
        assertNotSame(log, second);
        assertEquals(2, second.Messages.size());
        assertEquals(4, ran.size());

        LocalDateTime date = LocalDateTime.of(2026, 1, 2, 3, 4);
        session.setSystemDate(date);
        assertEquals(date, session.engine.systemDate);
    }

    @Test
    void listsEntitiesInCreationOrder() {
        RuleSession session = RuleSessionManager.createRuleSession();
        InRuleRequest request = new InRuleRequest();
        request.Member = new Member();
        RootEntity root = new RootEntity();
        root.Request = request;
        session.CreateEntity("Claim", null);
        // Reading Request and then Member registers those wrapped objects as entities at that
        // moment, after RootEntity.
        session.CreateEntity("RootEntity", root).GetField("Request").GetField("Member").GetValue();
        assertEquals(List.of("Claim:0", "RootEntity:0", "InRuleRequest:0", "Member:0"), ids(session.GetEntities()));
        // Index 1 in the list is the RootEntity wrapping the seeded root object.
        assertSame(root, session.GetEntities().get(1).getValue());
    }

    @Test
    void resetDropsCachedStatesWithoutDuplicatingEntities() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Claim claim = new Claim();
        claim.BupaClaimId = "C1";
        claim.Invoices.add(new ClaimInvoice());
        Entity entity = session.CreateEntity("Claim", claim);
        assertEquals("C1", entity.GetField("BupaClaimId").GetValue());
        // Creating the Claim also registers its one invoice as ClaimInvoice:0, before the
        // collection is ever read.
        assertEquals(List.of("Claim:0", "ClaimInvoice:0"), ids(session.GetEntities()));

        claim.BupaClaimId = "C2";
        session.ResetSessionState();
        // The read after the reset sees the changed data, so no cached field state survives the
        // reset.
        assertEquals("C2", entity.GetField("BupaClaimId").GetValue());
        assertEquals(1, entity.GetCollection("Invoices").GetCount());
        // Reading the collection after the reset does not add a second entity for the same
        // invoice.
        assertEquals(List.of("Claim:0", "ClaimInvoice:0"), ids(session.GetEntities()));
    }

    @Test
    void returnsOnlyActiveNotificationsAndValidations() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Notification shown = new Notification(1, "Shown", "Claim:0", "Info", "BupaClaimId");
        Notification hidden = new Notification(2, "Hidden", "Claim:0", "Info", "BupaClaimId");
        hidden.IsActive = false;
        Validation failed = new Validation(3, "Failed", "Claim:0", "Error", "Version");
        Validation passed = new Validation(4, "Passed", "Claim:0", "Error", "Version");
        passed.IsActive = false;
        session.engine.notifications.addAll(List.of(shown, hidden));
        // The inactive validation is added first, so the result shows that the filter removes it
        // rather than taking the first entry.
        session.engine.validations.addAll(List.of(passed, failed));

        // Only entries with IsActive still true are returned, in list order.
        assertEquals(List.of(shown), session.GetActiveNotifications());
        assertEquals(List.of(failed), session.GetActiveValidations());
        ISdkElement validation = failed;
        assertEquals("Validation", validation.GetElementType());
    }

    @Test
    void readsAuthoringMetadataAttributes() {
        HashMap<String, String> display = new HashMap<>();
        display.put("Color", "Red");
        // The metadata maps the attribute group "Display" to a map of key/value pairs.
        AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(
                new KeyValuePair_XString_XDictionary_XString_XString[] { new KeyValuePair_XString_XDictionary_XString_XString("Display", display) }),
                "Claim", "Entity", null);
        assertEquals("Red", metadata.GetAttributeValue("Display", "Color"));
        // A missing key, a missing group, or a null group each give null rather than throwing.
        assertNull(metadata.GetAttributeValue("Display", "Size"));
        assertNull(metadata.GetAttributeValue("Other", "Color"));
        assertNull(metadata.GetAttributeValue(null, "Color"));
        // A schema Claim entity's metadata has no Display Color attribute.
        assertNull(RuleSessionManager.createRuleSession().CreateEntity("Claim", null).Metadata.GetAttributeValue("Display", "Color"));
    }
}
