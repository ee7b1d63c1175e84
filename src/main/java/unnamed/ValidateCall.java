/*
 * Sends the processor's order as the XML body of a validate request, with detail set by
 * ApiSettings.detailed. OrderImporter parses the response back into that same order. The request
 * is subscribed on an io thread, CompletionMarker sees each response, and errors pass through
 * ValidationErrorLogger before propagating.
 */
package unnamed;

import rx.schedulers.Schedulers;

final class ValidateCall implements Mapper {
	private final OrderProcessor processor;

	ValidateCall(OrderProcessor processor) {
		super();
		this.processor = processor;
	}

	@Override
	public final Object apply(Object value) {
		Order order = this.processor.order;
		boolean detailed = ApiSettings.detailed;
		ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(1, "/order/validate");
		builder.body = order.toXml(detailed, false);
		builder.parser = new OrderImporter(order);
		ApiRequest request = builder.build();
		return HttpClient.getInstance().execute(request).doOnNext(new CompletionMarker(order)).subscribeOn(Schedulers.io()).doOnSubscribe(EmptyAction.INSTANCE).doOnNext(EmptyConsumer.INSTANCE).doOnError(ValidationErrorLogger.INSTANCE);
	}
}
