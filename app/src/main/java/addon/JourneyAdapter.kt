package addon

/** The add-on sheet as its adapter's check callback: ClickDispatcher 9 sets [filterState]'s isDone. */
class JourneyAdapter(val filterState: AddOnBottomSheet)
