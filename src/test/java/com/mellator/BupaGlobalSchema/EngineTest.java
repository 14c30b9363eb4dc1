/*
 * Drives the scheduler by hand through enqueue, add, move, next and drain, and drives whole
 * sessions through ApplyRules. Test types with callbacks come from TestTypes. Each test checks the
 * exact serving order or the resulting log and error codes. The conversion test writes bad and
 * good values through fields and reads back the data objects.
 */
package com.mellator.BupaGlobalSchema;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The scheduler's ordering, the drain's error handling and the conversions that fields rest on.
 */
class EngineTest {

    /** A grouped item: its order picks the group, its priority the place within it. */
    private static class Item implements Schedulable {
        /**
         * depth picks the level, and order and priority place the item within it.
         */
        private final int depth, order, priority;
        /**
         * Set by the scheduler through setGroup.
         */
        private ActivationGroup group;
        Item(int depth, int order, int priority) { this.depth = depth; this.order = order; this.priority = priority; }
        @Override public ActivationGroup getGroup() { return group; }
        @Override public void setGroup(ActivationGroup value) { group = value; }
        @Override public int getPriority() { return priority; }
        @Override public int getOrder() { return order; }
        @Override public Attribute getNode() { return null; }
        @Override public int getDepth() { return depth; }
        /**
         * Does nothing, so the tests observe only the serving order.
         */
        @Override public void run(ExecutionContext ctx, int flags) { }
    }

    /**
     * Serves levels up to 6 and runs what it gets; returns null when nothing is left.
     */
    private static Schedulable runNext(Scheduler scheduler) {
        Schedulable next = scheduler.next(true, 6);
        if (next != null) next.run(null, 0);
        return next;
    }

    @Test
    void schedulerServesLowerLevelsFirstThenPriority() {
        RuleEngine engine = RuleSessionManager.createRuleSession().engine;
        // Created as deepFirst, shallow, deepLast at depths 3, 1 and 3.
        EntitySession deepFirst = engine.createEntityInstance(ClaimType.Instance, null, true, 3);
        EntitySession shallow = engine.createEntityInstance(ClaimType.Instance, null, true, 1);
        EntitySession deepLast = engine.createEntityInstance(ClaimType.Instance, null, true, 3);
        Scheduler scheduler = engine.scheduler;
        scheduler.enqueue(deepLast);
        scheduler.enqueue(deepFirst);
        scheduler.enqueue(shallow);

        // A bound of 0 serves nothing, even though entities at depths 1 and 3 are queued.
        assertNull(scheduler.next(true, 0));
        assertSame(shallow, runNext(scheduler));
        assertSame(deepFirst, runNext(scheduler));
        assertSame(deepLast, runNext(scheduler));
        assertNull(scheduler.next(true, 6));

        scheduler.enqueue(deepFirst);
        scheduler.enqueue(deepLast);
        // After moving to depth 2, deepLast is served ahead of deepFirst, which stays at depth 3.
        deepLast.setDepth(2);
        scheduler.move(deepLast);
        assertSame(deepLast, runNext(scheduler));
        assertSame(deepFirst, runNext(scheduler));
        assertNull(scheduler.next(true, 6));
    }

    @Test
    void schedulerServesGroupsByOrderThenPriority() {
        RuleEngine engine = RuleSessionManager.createRuleSession().engine;
        Scheduler scheduler = engine.scheduler;
        // late has order 7; second and first share order 3 with priorities 5 and 1; deepest has
        // depth 6.
        Item late = new Item(2, 7, 0), second = new Item(2, 3, 5), first = new Item(2, 3, 1), deepest = new Item(6, 0, 0);
        scheduler.add(deepest);
        scheduler.add(late);
        scheduler.add(second);
        scheduler.add(first);
        // Adding first twice must still serve it only once, as the sequence below shows.
        scheduler.add(first);
        EntitySession node = engine.createEntityInstance(ClaimType.Instance, null, true, 2);
        scheduler.enqueue(node);

        // At depth 2, first (order 3, priority 1) comes out ahead of the queued entity, and second
        // (priority 5) after it. The order-7 item follows, and the depth-6 item comes last.
        assertSame(first, scheduler.next(false, 6));
        assertSame(node, runNext(scheduler));
        assertSame(second, runNext(scheduler));
        assertSame(late, runNext(scheduler));
        assertSame(deepest, runNext(scheduler));
        assertNull(scheduler.next(true, 6));
    }

    @Test
    void ruleSetsOfOneSortOrderRunByPriorityWhateverTheirTypeCode() {
        RuleSession session = RuleSessionManager.createRuleSession();
        ArrayList<String> ran = new ArrayList<>();
        // The type codes are 5 and 1, and Second is added first, yet First is expected to run
        // first.
        TestTypes.Rules first = new TestTypes.Rules(true, c -> ran.add(c.getName())) {
            @Override public int getTypeCode() { return 5; }
        };
        TestTypes.Rules second = new TestTypes.Rules(true, c -> ran.add(c.getName())) {
            @Override public int getTypeCode() { return 1; }
        };
        TestTypes.register(session, new TestTypes.TestType("First", c -> { }, first), new TestTypes.TestType("Second", c -> { }, second));
        EntitySession a = session.CreateEntity("First", null).getEntity(), b = session.CreateEntity("Second", null).getEntity();
        Scheduler scheduler = session.engine.scheduler;
        scheduler.add((Schedulable) b.getAttributeState(second));
        scheduler.add((Schedulable) a.getAttributeState(first));
        // Drains levels up to 6 with process ticket 0.
        scheduler.drain(session.engine, true, 6, 0);
        assertEquals(List.of("First:0", "Second:0"), ran);
    }

    private static DataRow row(Object rate, String code) {
        // Column Rate is at index 0 and Code at index 1.
        return new DataRow(new TreeMap<>(Map.of("Rate", 0, "Code", 1)), new Object[] { rate, code });
    }

    @Test
    void scalarLookupReadsTheFirstValueAndRefusesSeveralRowsWhenOneIsExpected() {
        RuleVersion version = new RuleVersion(true, null, null, "Rates", 0);
        // Code A matches two rows (rates 10 and 20) and B matches one (rate 30).
        version.Table = new DataTable(new DataRow[] { row(10, "A"), row(20, "A"), row(30, "B") });
        TableRepository byCode = new TableRepository() {
            @Override public VersionRepository getVersionRepository() { return null; }
            @Override public TableQuery getTableQuery(RuleEngine engine, LocalDateTime effective, LocalDateTime created) { return null; }
            // Keeps the rows whose Code equals the first parameter.
            @Override public DataTable resolveTable(DataTable source, ArrayList<Object> parameters) {
                return new DataTable(source.GetRows().stream().filter(r -> r.getValue("Code").equals(parameters.get(0)))
                        .collect(Collectors.toCollection(ArrayList::new)));
            }
        };
        TableQuery query = new TableQuery(new TableHandle(version), byCode);

        // One B row matches, so its rate, 30, is returned.
        assertEquals(30, query.getScalar(1, null, new ArrayList<>(List.of("B")), true, null));
        // With false, the two A rows are allowed and the first, 10, is returned.
        assertEquals(10, query.getScalar(1, null, new ArrayList<>(List.of("A")), false, null));
        // No row has code C, so the given default, -1, is returned.
        assertEquals(-1, query.getScalar(1, null, new ArrayList<>(List.of("C")), true, -1));
        // With true, the two A rows must raise the zero-or-one error.
        EngineException e = assertThrows(EngineException.class, () -> query.getScalar(1, null, new ArrayList<>(List.of("A")), true, null));
        assertEquals("ExpectedZeroOrOneRows", e.ErrorCode);
        assertEquals("Expected 0 or 1 rows, received 2.", e.getMessage());
    }

    @Test
    void drainReportsAnUnexpectedErrorAndStops() {
        RuleSession session = RuleSessionManager.createRuleSession();
        IllegalStateException boom = new IllegalStateException("boom");
        ArrayList<String> ran = new ArrayList<>();
        TestTypes.register(session,
                new TestTypes.TestType("Failing", c -> { throw boom; }),
                new TestTypes.TestType("Later", c -> ran.add(c.getName())));
        session.CreateEntity("Failing", null);
        session.CreateEntity("Later", null);

        // ApplyRules wraps the failure in an ExecutionException that carries the log.
        ExecutionException e = assertThrows(ExecutionException.class, session::ApplyRules);
        assertEquals("An unexpected Runtime error occurred: 'boom'", e.getMessage());
        RuleExecutionLog log = e.getLog();
        assertTrue(log.HasErrors);
        assertEquals("UnexpectedRuntimeErrorOccurred", log.RuntimeErrors.get(0).ErrorCode);
        assertSame(boom, log.RuntimeErrors.get(0).getCause());
        assertTrue(log.Messages.contains("Error: boom"));
        // Later never ran, so the drain stops at the first unexpected error.
        assertTrue(ran.isEmpty());
    }

    @Test
    void drainKeepsEngineErrorsAndStopsQuietlyOnHalt() {
        RuleSession session = RuleSessionManager.createRuleSession();
        EngineException bad = new EngineException("Bad", "bad value");
        TestTypes.register(session, new TestTypes.TestType("Bad", c -> { throw bad; }));
        session.CreateEntity("Bad", null);
        ExecutionException e = assertThrows(ExecutionException.class, session::ApplyRules);
        // An EngineException is recorded as is, not wrapped.
        assertEquals(List.of(bad), e.getLog().RuntimeErrors);

        RuleSession halting = RuleSessionManager.createRuleSession();
        // The HaltEngineException code ends the run without errors, but its message is still
        // logged.
        TestTypes.register(halting, new TestTypes.TestType("Halt", c -> { throw new EngineException("HaltEngineException", "halted"); }));
        halting.CreateEntity("Halt", null);
        RuleExecutionLog log = halting.ApplyRules();
        assertFalse(log.HasErrors);
        assertTrue(log.RuntimeErrors.isEmpty());
        assertTrue(log.Messages.contains("Error: halted"));
    }

    /**
     * Expects SetValue to raise the given error code.
     */
    private static void assertConversionError(String code, Entity entity, String field, Object value) {
        EngineException e = assertThrows(EngineException.class, () -> entity.GetField(field).SetValue(value));
        assertEquals(code, e.ErrorCode);
    }

    @Test
    void fieldConversionsRaiseTheirErrors() {
        RuleSession session = RuleSessionManager.createRuleSession();
        Entity line = session.CreateEntity("ClaimInvoiceLine", null);
        Entity invoice = session.CreateEntity("ClaimInvoice", null);
        Entity request = session.CreateEntity("InRuleRequest", null);
        Object other = new ArrayList<>();

        // An ArrayList matches none of the supported source types.
        assertConversionError("ErrorConvertingUnsupportedTypeToString", line, "ProcedureCode", other);
        assertConversionError("ErrorConvertingUnsupportedTypeToDecimal", line, "ClaimedAmount", LocalDate.MIN);
        assertConversionError("ErrorConvertingValueToNumber", line, "ClaimedAmount", "abc");
        assertConversionError("ErrorConvertingUnsupportedTypeToInteger", line, "NumberOfIncidents", other);
        assertConversionError("ErrorConvertingValueToInteger", line, "NumberOfIncidents", "1.5");
        // A fraction cannot become an integer, whether it arrives as text or as a BigDecimal.
        assertConversionError("ErrorConvertingValueToInteger", line, "NumberOfIncidents", new BigDecimal("1.5"));
        assertConversionError("ErrorConvertingUnsupportedTypeToDate", line, "OriginalJoinDate", 5L);
        assertConversionError("ErrorConvertingValueToDate", line, "OriginalJoinDate", "31/12/2026");
        // Booleans accept only Boolean or text, so a Long 1 is unsupported.
        assertConversionError("ErrorConvertingUnsupportedTypeToBoolean", invoice, "ParticipatingProviderInd", 1L);
        assertConversionError("ErrorConvertingValueToBoolean", invoice, "ParticipatingProviderInd", "maybe");
        assertConversionError("ErrorConvertingUnsupportedTypeToDateTime", request, "SystemDate", 5L);
        assertConversionError("ErrorConvertingValueToDateTime", request, "SystemDate", "noon");

        // Trimmed text parses, so " 7 " stores 7L.
        line.GetField("NumberOfIncidents").SetValue(" 7 ");
        line.GetField("OriginalJoinDate").SetValue("2026-12-31");
        // Letter case is ignored, so "TRUE" stores true.
        invoice.GetField("ParticipatingProviderInd").SetValue("TRUE");
        // A date given to a date-time field becomes midnight of that day.
        request.GetField("SystemDate").SetValue(LocalDate.of(2026, 1, 2));
        assertEquals(7L, line.GetField("NumberOfIncidents").GetValue());
        assertEquals(LocalDate.of(2026, 12, 31), line.GetField("OriginalJoinDate").GetValue());
        // Reads the data objects directly, showing the writes went through to them.
        assertEquals(Boolean.TRUE, ((ClaimInvoice) invoice.getValue()).ParticipatingProviderInd);
        assertEquals(LocalDate.of(2026, 1, 2).atStartOfDay(), ((InRuleRequest) request.getValue()).SystemDate);
    }
}
