/*
 * Checks the SDK collection view of a claim's invoice list. The tests cover counting, nested
 * member navigation, adding a member, element names and ids, out-of-range and unknown-name errors,
 * and writes through a member's fields. Each test builds a fresh session over the same fixture.
 */
package com.mellator.BupaGlobalSchema;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionTest {

    private static Claim claim() {
        Claim claim = new Claim();
        for (int i = 0; i < 2; i++) {
            claim.Invoices.add(new ClaimInvoice());
        }
        for (String code : new String[] { "A1", "B2", "C3" }) {
            ClaimInvoiceLine line = new ClaimInvoiceLine();
            line.ProcedureCode = code;
            ((ClaimInvoice) claim.Invoices.get(0)).InvoiceLines.add(line);
        }
        return claim;
    }

    @Test
    void walksCountsReadsAndAddsMembers() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Claim claim = claim();
        Collection invoices = session.CreateEntity("Claim", claim).GetCollection("Invoices");

        assertEquals(2, invoices.GetCount());
        // Index 2 of the first invoice's lines is the third code, C3.
        assertEquals("C3", invoices.GetMember(0).GetCollection("InvoiceLines").GetMember(2).GetField("ProcedureCode").GetValue());
        // The view's values follow the backing list's order.
        assertArrayEquals(claim.Invoices.toArray(), invoices.GetValue());

        // Add appends a new ClaimInvoice to the claim's own list and returns a member that wraps
        // that same object.
        CollectionMember added = invoices.Add();
        assertEquals(3, claim.Invoices.size());
        assertSame(claim.Invoices.get(2), ((Entity) added.getValue()).getValue());
        assertEquals(3, invoices.GetCount());
        // The log holds exactly this one message, so the reads before Add logged nothing.
        assertEquals(List.of("Added Member: ClaimInvoice:2 to collection \"Claim:0/Invoices\""), session.engine.executionLog.Messages);
        ISdkElement element = invoices;
        assertEquals("Invoices", element.GetName());
        assertEquals("Claim:0/Invoices", element.GetElementId());
        assertTrue(invoices.IsValid());
    }

    @Test
    void rejectsBadIndexesAndUnknownNames() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Entity claim = session.CreateEntity("Claim", claim());
        Collection lines = claim.GetCollection("Invoices").GetMember(0).GetCollection("InvoiceLines");
        // 3 equals the count and -1 is below zero; both must fail with a message ending in the
        // count.
        for (int index : new int[] { 3, -1 }) {
            EngineException e = assertThrows(EngineException.class, () -> lines.GetMember(index));
            assertEquals("SDKCollectionIndexOutOfBounds", e.ErrorCode);
            assertTrue(e.getMessage().endsWith("(Count = 3)"));
        }

        EngineException notFound = assertThrows(EngineException.class, () -> claim.GetCollection("Nope"));
        assertEquals("SDKErrorCollectionNotFound", notFound.ErrorCode);
        EngineException memberNotFound = assertThrows(EngineException.class, () -> claim.GetCollection("Invoices").GetMember(0).GetCollection("Nope"));
        assertEquals("SDKErrorCollectionNotFound", memberNotFound.ErrorCode);
        // A collection field rejects SetValue, even when the value is null.
        EngineException set = assertThrows(EngineException.class, () -> claim.GetField("Invoices").SetValue(null));
        assertEquals("UnsupportedSetValueCollectionField", set.ErrorCode);
    }

    @Test
    void membersAreEntitiesOfTheirListItems() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Claim claim = claim();
        InRuleRequest request = new InRuleRequest();
        request.Claim = claim;
        RootEntity root = new RootEntity();
        root.Request = request;
        // Reaches the collection from the root by passing through the Request and Claim entity
        // fields.
        Collection invoices = session.CreateEntity("RootEntity", root).GetField("Request").GetField("Claim").GetCollection("Invoices");

        CollectionMember second = invoices.GetMember(1);
        Entity entity = (Entity) second.getValue();
        assertSame(claim.Invoices.get(1), entity.getValue());
        ISdkElement element = second;
        assertEquals("ClaimInvoice:1", element.GetElementId());
        assertEquals("ClaimInvoice", element.GetName());
        assertEquals("CollectionMember", element.GetElementType());
        ISchemaElementContainer container = second;
        // A write through the member lands directly in the backing invoice object.
        container.GetField("Diagnosis").SetValue("D1");
        assertEquals("D1", ((ClaimInvoice) claim.Invoices.get(1)).Diagnosis);
        assertEquals(0, second.GetCollection("InvoiceLines").GetCount());
    }
}
