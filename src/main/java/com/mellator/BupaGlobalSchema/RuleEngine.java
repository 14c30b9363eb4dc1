package com.mellator.BupaGlobalSchema;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * One engine per session: the schema, the entity instances in creation order, the scheduler and
 * the execution log they all write to.
 */
class RuleEngine
{
    SchemaDefinition schema;
    DataManager dataManager = new DataManager();
    AuthoringMetadata metadata;
    RuleExecutionLog executionLog = new RuleExecutionLog();
    ExecutionContext contextTicket = new ExecutionContext(this, 0);
    int processTicket = 0;
    Scheduler scheduler = new Scheduler(this);
    LocalDateTime systemDate;

    ArrayList<Notification> notifications = new ArrayList<Notification>();
    ArrayList<Validation> validations = new ArrayList<Validation>();

    private ArrayList<EntitySession> entities = new ArrayList<EntitySession>();
    private int created = 0;

    public RuleEngine(SchemaDefinition schema)
    {
        this.schema = schema;
        this.metadata = schema.getMetadata();
    }

    /**
     * Creates an entity instance of the type over the value, or over a new data object when the
     * value is null, and adds it to the session's entities.
     */
    public EntitySession createEntityInstance(ObjectType type, Object value, boolean initialize, int depth)
    {
        // A null value gets a new data object from the type; created++ numbers instances 0, 1, 2
        // in creation order.
        EntitySession instance = new EntitySession(this, type, value == null ? type.createInstance() : value, depth, created++);
        entities.add(instance);
        // Initialization runs after the add, so it sees the instance already in entities.
        if (initialize)
        {
            type.initialize(instance);
        }
        return instance;
    }

    public ArrayList<EntitySession> getEntities()
    {
        return entities;
    }

    /**
     * Runs every entity of the session, and whatever else is queued, through the scheduler.
     */
    public void applyRules()
    {
        long start = System.nanoTime();
        LogMessages.logExecutionBegin(executionLog);
        // All entities are queued before one drain serves them.
        for (EntitySession entity : entities)
        {
            scheduler.enqueue(entity);
        }
        scheduler.drain(this, true, 6, processTicket);
        // Elapsed nanoseconds become seconds, rounded half up to three places; toPlainString keeps
        // an exponent out of the log text.
        BigDecimal seconds = BigDecimal.valueOf(System.nanoTime() - start).divide(TimeConstants.NANOS_PER_SECOND, 3, RoundingMode.HALF_UP);
        LogMessages.logExecutionComplete(executionLog, seconds.toPlainString());
    }

    /**
     * Starts a new log and drops the cached states; the entities that those states held are
     * created again from the data when next read.
     */
    public void resetState()
    {
        executionLog = new RuleExecutionLog();
        // A copy is walked, so the loop is unaffected if release changes the entity list.
        for (EntitySession entity : new ArrayList<EntitySession>(entities))
        {
            // Child instances are released; root instances stay and only lose their cached states.
            if (entity.parent != null)
            {
                entity.release(false, contextTicket, processTicket);
            }
            else
            {
                entity.states.clear();
            }
        }
    }

    public void runNode(Schedulable node, ExecutionContext ctx, int flags)
    {
        node.run(ctx, flags);
    }

    public void runBlock(Runnable block)
    {
        block.run();
    }

    public void handleError(RuntimeException err, boolean rethrow)
    {
        LogMessages.logError(executionLog, err.getMessage());
        // The message is logged either way; with rethrow, the same exception object is thrown on.
        if (rethrow)
        {
            throw err;
        }
    }

    public void reportEngineError(EngineException e)
    {
        executionLog.RuntimeErrors.add(e);
        executionLog.HasErrors = true;
    }

    public ArrayList<Notification> getActiveNotifications(boolean onlyActive)
    {
        // With onlyActive false every entry is kept; either way a new list is returned.
        return notifications.stream().filter(n -> !onlyActive || n.IsActive).collect(Collectors.toCollection(ArrayList::new));
    }

    public ArrayList<Validation> getActiveValidations(boolean onlyActive)
    {
        return validations.stream().filter(v -> !onlyActive || v.IsActive).collect(Collectors.toCollection(ArrayList::new));
    }
}
