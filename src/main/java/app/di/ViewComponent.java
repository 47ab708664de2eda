/*
 * Component implementing the service, location and job entry interfaces; it holds only the
 * AppComponent passed to its constructor.
 */
package app.di;

import app.location.JobEntryPoint;
import app.location.ServiceEntryPoint;
import app.location.TrackingServiceInjector;

public final class ViewComponent implements app.service.ServiceEntry, app.location.LocationServiceInjector,
        ServiceEntryPoint, TrackingServiceInjector, JobEntryPoint, app.component.ComponentMarker {
    public final AppComponent singleton;
    public ViewComponent(AppComponent singleton) {
        this.singleton = singleton;
    }
}
