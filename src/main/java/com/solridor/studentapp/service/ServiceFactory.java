/*
 * Wraps a ServiceProtocol and builds the Service interface from it on the first call to
 * getService, then returns that same instance on every later call.
 */
package com.solridor.studentapp.service;

import com.solridor.studentapp.service.interfaces.Service;

public class ServiceFactory extends com.solridor.android.service.ServiceFactory {

    private Service service;

    public ServiceFactory() {
        super(new ServiceProtocol());
    }

    public Service getService() {
        // The Service is created on first use and cached for the life of this factory; the null
        // check is not synchronized.
        if (service == null) {
            service = protocol.createService(Service.class);
        }
        return service;
    }
}
