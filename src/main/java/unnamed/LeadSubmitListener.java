package unnamed;

/**
 * Host of the older lead form (LeadFormFragment): told once a lead was sent.
 */
public interface LeadSubmitListener {
    void onLeadSubmitted();
}
