/*
 * Plain objects are wired together first, and the rule session sees them only after CreateEntity
 * wraps the root. From then on, every read and write goes through Field and Collection handles
 * reached by name strings, and ApplyRules runs after all of those edits.
 */
import com.mellator.BupaGlobalSchema.*;

import java.math.BigDecimal;

/**
 * Builds a request with a member and a claim, reads and sets fields through a rule session,
 * adds an invoice line, applies the rules and prints the log and the session's entities.
 */
public class ClaimExample {
    public static void main(String[] args) {
        Member member = new Member();
        member.Gender = "F";
        ClaimInvoice invoice = new ClaimInvoice();
        // Adds 100.00 and then 42.50, in that order; the read of member 1 below depends on this
        // order.
        for (String amount : new String[] { "100.00", "42.50" }) {
            ClaimInvoiceLine line = new ClaimInvoiceLine();
            line.ClaimedAmount = new BigDecimal(amount);
            invoice.InvoiceLines.add(line);
        }
        Claim claim = new Claim();
        claim.Invoices.add(invoice);
        InRuleRequest request = new InRuleRequest();
        request.Member = member;
        request.Claim = claim;
        RootEntity root = new RootEntity();
        root.Request = request;

        RuleSession session = RuleSessionManager.createRuleSession();
        Entity rootEntity = session.CreateEntity("RootEntity", root);
        Field requestField = rootEntity.GetField("Request");
        System.out.println("Gender: " + requestField.GetField("Member").GetField("Gender").GetValue());

        // Walks Request, Claim, the first invoice and its InvoiceLines, which is the same nesting
        // as the object graph built above.
        Collection lines = requestField.GetField("Claim").GetCollection("Invoices").GetMember(0).GetCollection("InvoiceLines");
        System.out.println("Second line claimed: " + lines.GetMember(1).GetField("ClaimedAmount").GetValue());

        rootEntity.GetField("Field6").SetValue("checked");
        lines.GetMember(0).GetField("NettAmount").SetValue("90.00");
        // Add appends a new line next to the two built above, and ProcedureCode is then set on
        // that new line.
        lines.Add().GetField("ProcedureCode").SetValue("P-100");

        RuleExecutionLog log = session.ApplyRules();
        log.Messages.forEach(System.out::println);
        for (Entity entity : session.GetEntities()) {
            System.out.println("Entity: " + entity.GetElementId());
        }
    }
}
