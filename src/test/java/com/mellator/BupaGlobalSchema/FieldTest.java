/*
 * Tests that fields reached through entities of a RuleSession read and write the public fields of
 * the backing data objects, convert input to each field's type, and log each change. Every test
 * makes its own session, and the engine's execution log collects messages in call order for that
 * session, so each message assertion covers all writes made earlier in the same test.
 * Entity-valued fields return wrappers that can be navigated further with GetField. The last test
 * checks every schema type, so that each public field of its data class is reachable as a field or
 * a collection.
 */
package com.mellator.BupaGlobalSchema;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FieldTest {

    /**
     * Gives navigation tests a two-level path (Request, then Member) that ends in a known leaf
     * value, Gender "M".
     */
    private static RootEntity root() {
        Member member = new Member();
        member.Gender = "M";
        InRuleRequest request = new InRuleRequest();
        request.Member = member;
        request.Claim = new Claim();
        RootEntity root = new RootEntity();
        root.Request = request;
        return root;
    }

    private static List<String> messages(RuleSession session) {
        // Reads the engine's log list directly instead of a returned log, so it includes every
        // state change made in this session so far.
        return session.engine.executionLog.Messages;
    }

    @Test
    void readsAndSetsFieldsThroughEntities() {
        RuleSession session = RuleSessionManager.createRuleSession();
        RootEntity root = root();
        Entity entity = session.CreateEntity("RootEntity", root);

        // GetField on an entity-valued field returns a container, so calls can be chained down to
        // a leaf field.
        ISchemaElementContainer requestContainer = entity.GetField("Request");
        assertEquals("M", requestContainer.GetField("Member").GetField("Gender").GetValue());
        Field field6 = entity.GetField("Field6");
        field6.SetValue("x");
        assertEquals("x", root.Field6);
        // The element id has the form "Type:index/Field", and string values are logged inside
        // quotes.
        assertEquals(List.of("State Changed: \"RootEntity:0/Field6\" set to \"x\""), messages(session));
        ISdkElement element = field6;
        assertEquals("Field6", element.GetName());
        assertEquals("RootEntity:0/Field6", element.GetElementId());
        assertTrue(field6.IsValid());

        Object request = entity.GetField("Request").GetValue();
        // The wrapper returned for an entity-valued field holds the same object as root.Request.
        assertSame(root.Request, ((Entity) request).getValue());

        // An unknown field name throws with an error code; it does not return null.
        EngineException e = assertThrows(EngineException.class, () -> entity.GetField("Nope"));
        assertEquals("SDKErrorFieldNotFound", e.ErrorCode);
    }

    @Test
    void convertsAndComparesByValue() {
        RuleSession session = RuleSessionManager.createRuleSession();
        ClaimInvoiceLine data = new ClaimInvoiceLine();
        Entity line = session.CreateEntity("ClaimInvoiceLine", data);
        Field claimed = line.GetField("ClaimedAmount");
        // The string "12.50" is parsed into a BigDecimal before it is stored.
        claimed.SetValue("12.50");
        assertEquals(new BigDecimal("12.50"), data.ClaimedAmount);
        // This call adds nothing to the log checked below, so 12.5 counts as unchanged from 12.50
        // even though its scale differs.
        claimed.SetValue(new BigDecimal("12.5"));
        claimed.SetValue(null);
        assertNull(data.ClaimedAmount);
        // Numbers are logged without quotes, and a cleared value is logged as <NULL>.
        assertEquals(List.of("State Changed: \"ClaimInvoiceLine:0/ClaimedAmount\" set to 12.50",
                "State Changed: \"ClaimInvoiceLine:0/ClaimedAmount\" set to <NULL>"), messages(session));

        EngineException e = assertThrows(EngineException.class, () -> claimed.SetValue("abc"));
        assertEquals("Unable to convert 'abc' to number.", e.getMessage());
    }

    @Test
    void plainFieldsWithoutGeneratedDescriptorsWriteAndLog() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Claim data = new Claim();
        Entity claim = session.CreateEntity("Claim", data);
        claim.GetField("Version").SetValue("3");
        // The log below has only one Version entry, so 3L after "3" is treated as the same value
        // once the string is converted.
        claim.GetField("Version").SetValue(3L);
        // An ISO date string is parsed into a LocalDate.
        claim.GetField("SymptomDate").SetValue("2026-02-01");
        claim.GetField("BaseCurrency").SetValue("EUR");
        Member member = new Member();
        session.CreateEntity("Member", member).GetField("DateOfBirth").SetValue(LocalDate.of(1990, 5, 6));

        assertEquals(3L, data.Version);
        assertEquals(LocalDate.of(2026, 2, 1), data.SymptomDate);
        assertEquals("EUR", data.BaseCurrency);
        assertEquals(LocalDate.of(1990, 5, 6), member.DateOfBirth);
        // Dates are logged unquoted, strings quoted; the Member gets index 0 because it is the
        // first Member in this session.
        assertEquals(List.of("State Changed: \"Claim:0/Version\" set to 3",
                "State Changed: \"Claim:0/SymptomDate\" set to 2026-02-01",
                "State Changed: \"Claim:0/BaseCurrency\" set to \"EUR\"",
                "State Changed: \"Member:0/DateOfBirth\" set to 1990-05-06"), messages(session));
    }

    @Test
    void setsAndClearsEntityFields() {
        RuleSession session = RuleSessionManager.createRuleSession();
        RootEntity root = root();
        Entity entity = session.CreateEntity("RootEntity", root);
        Field request = entity.GetField("Request");
        Field member = request.GetField("Member");
        Member other = new Member();
        other.Gender = "F";

        // Setting an entity-valued field from an Entity stores that entity's underlying object,
        // and the log names it by its element id.
        member.SetValue(session.CreateEntity("Member", other));
        assertSame(other, ((InRuleRequest) root.Request).Member);
        // The same Field object now reads through the new Member, so navigation follows the
        // current value rather than the first one read.
        assertEquals("F", member.GetField("Gender").GetValue());
        Field claim = request.GetField("Claim");
        Claim replacement = new Claim();
        claim.SetValue(session.CreateEntity("Claim", replacement));
        assertSame(replacement, ((InRuleRequest) root.Request).Claim);
        // Null clears both the backing field and what GetValue reports.
        claim.SetValue(null);
        assertNull(((InRuleRequest) root.Request).Claim);
        assertNull(claim.GetValue());
        assertEquals(List.of("State Changed: \"InRuleRequest:0/Member\" set to Member:0",
                "State Changed: \"InRuleRequest:0/Claim\" set to Claim:0",
                "State Changed: \"InRuleRequest:0/Claim\" set to <NULL>"), messages(session));
    }

    @Test
    void reachesEveryFieldOfEveryEntityType() throws Exception {
        RuleSession session = RuleSessionManager.createRuleSession();
        String[] names = { "RootEntity", "InRuleRequest", "InRuleResponse", "Member", "Claim", "ClaimInvoice",
                "ClaimInvoiceLine", "ClaimHistory", "ClaimInvoiceHistory", "ClaimsInvoiceLineHistory", "ClaimsPerMonth",
                "OutcomeMessage", "OutcomeMessageParameter", "ClaimInvoiceResult", "ClaimInvoiceLineResult" };
        for (String name : names) {
            // With a null seed, CreateEntity builds a fresh data instance, so each non-collection
            // field should start out null.
            Entity entity = session.CreateEntity(name, null);
            java.lang.reflect.Field[] fields = entity.getValue().getClass().getFields();
            // The schema's child count for the type must match the number of public fields on its
            // data class.
            assertEquals(fields.length, session.engine.schema.findElementType(name).getCount(0), name);
            for (java.lang.reflect.Field f : fields) {
                // ArrayList-typed fields are reached only through GetCollection, not GetField.
                if (f.getType() == ArrayList.class) {
                    assertEquals(f.getName(), entity.GetCollection(f.getName()).GetName());
                } else {
                    Field field = entity.GetField(f.getName());
                    assertEquals(f.getName(), field.GetName());
                    assertNull(field.GetValue(), name + "." + f.getName());
                }
            }
        }
    }
}
